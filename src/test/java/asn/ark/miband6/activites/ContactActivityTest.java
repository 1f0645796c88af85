/*
 * Checks that the contact screen wraps the typed message in an email intent inside a chooser, with
 * a fixed recipient and subject, and that its return button closes the screen.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactActivityTest extends ServerTest {

    @Test
    public void sendsTheTypedTextThroughAnEmailChooserAndBackLeaves() {
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.mail_me_content)).setText("The tiger face is great");
        click(screen.getWindow().getDecorView(), R.id.mail_me);

        // The screen starts a chooser rather than the send intent itself.
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual email intent travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        // EXTRA_EMAIL holds an array of addresses; here it must contain exactly one.
        assertArrayEquals(new String[] {"contact@app-support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for MI BAND 6 Watch Faces", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the text typed into the field, unchanged.
        assertEquals("The tiger face is great", mail.getStringExtra(Intent.EXTRA_TEXT));

        // The return button finishes the screen.
        click(screen.getWindow().getDecorView(), R.id.returnBtn);
        assertTrue(screen.isFinishing());
    }
}
