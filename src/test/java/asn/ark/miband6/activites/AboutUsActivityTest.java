/*
 * Checks that the About Us screen shows the app name and version as consecutive texts, and that
 * its back button closes the screen.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertTrue;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends ServerTest {

    @Test
    public void showsTheNameAndVersionAndBackLeaves() {
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The newline between the two strings requires the version text to be the next visible
        // text after the name.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Mi Band 6 Watch Faces\nVersion 1.2.8\n"));

        click(screen.getWindow().getDecorView(), R.id.backButtonAboutUs);
        assertTrue(screen.isFinishing());
    }
}
