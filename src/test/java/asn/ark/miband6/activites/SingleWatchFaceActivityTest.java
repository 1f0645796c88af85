/*
 * Exercises SingleWatchFaceActivity end to end with Robolectric and the local Parse server:
 * details and search links, the favourite toggle kept in the Liked preferences, downloads into the
 * public Downloads folder, download failures, and the custom-picture and import flows. face reads
 * a row by class and id into a SingleViewModel, start and open launch the screen with it as the
 * object extra and an optional from mode, and pick answers the screen's pending
 * activity-for-result with a file Uri. Tests that raise a row's downloads count put the old value
 * back with putDownloads, so later tests see the seeded count.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.NetUtils;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;
import asn.ark.miband6.models.SingleViewModel;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;

public class SingleWatchFaceActivityTest extends ServerTest {

    /** A face as the lists hand it on: read from the server. */
    static SingleViewModel face(String className, String objectId) {
        // A one-slot array lets the callback hand its result out, since a lambda may only capture
        // effectively final locals; waitFor then polls until the callback has stored the row.
        ParseObject[] found = new ParseObject[1];
        ParseQuery.getQuery(className).getInBackground(objectId, (ParseObject o, ParseException e) -> found[0] = o);
        waitFor("face " + objectId, () -> found[0] != null);
        return new SingleViewModel(found[0]);
    }

    static ActivityController<SingleWatchFaceActivity> start(SingleViewModel model, String from) {
        Intent intent = new Intent(context(), SingleWatchFaceActivity.class).putExtra("object", model);
        // Without from the extra is left out entirely; the tests pass favourite, custom or add to
        // switch the screen's mode.
        if (from != null) intent.putExtra("from", from);
        // setup() runs create, start, post-create, resume and visible, and the controller is
        // returned so a test can still pause and stop the screen later.
        return Robolectric.buildActivity(SingleWatchFaceActivity.class, intent).setup();
    }

    static SingleWatchFaceActivity open(SingleViewModel model, String from) {
        return start(model, from).get();
    }

    @Test
    public void showsTheDetailsAndOpensSearchesByTagAndAuthor() {
        SingleWatchFaceActivity screen = open(face("watch_face6", "wf6f000001"), null);
        String shown = texts(screen.findViewById(android.R.id.content));
        // The whole visible text is the failure message, so a failing check shows what the screen
        // did display.
        assertTrue(shown, shown.contains("English") && shown.contains("120") && shown.contains("90 KB")
                && shown.contains("29-06-2024") && shown.contains("Mike Ross"));
        RecyclerView tags = screen.findViewById(R.id.singleTagsRecycler);
        assertTrue(texts(tags).contains(screen.getString(R.string.animation)));

        // A long click, not a plain one, on the first tag chip opens the tag search; that first
        // chip is Digital.
        tags.getChildAt(0).findViewById(R.id.tagsName).performLongClick();
        Intent byTag = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), byTag.getComponent().getClassName());
        assertEquals("tag", byTag.getStringExtra("type"));
        assertEquals("Digital", byTag.getStringExtra("get_tag"));

        click(screen.findViewById(android.R.id.content), R.id.singleAuthor);
        Intent byAuthor = shadowOf(screen).getNextStartedActivity();
        assertEquals("author", byAuthor.getStringExtra("type"));
        assertEquals("Mike Ross", byAuthor.getStringExtra("get_tag"));
    }

    @Test
    public void favouriteIsToggledBySameFaceAndSavedForTheFavouritesScreen() {
        SingleViewModel model = face("watch_face6", "wf6f000002");
        ActivityController<SingleWatchFaceActivity> controller = start(model, null);
        click(controller.get().findViewById(android.R.id.content), R.id.FavouriteMenu);
        assertTrue(controller.get().isFavourite);
        // The preference is read only after pause and stop, by which point the screen is expected
        // to have written its likes.
        controller.pause().stop();
        String saved = context().getSharedPreferences("Liked", Context.MODE_PRIVATE).getString("Liked", "");
        // The entry holds the animated file name, so a different model object of the same face
        // still matches it.
        assertTrue(saved, saved.contains(model.getAnimatedFileName()));

        // Another screen of the same face (a new model object) sees it liked and unlikes it.
        SingleWatchFaceActivity again = open(face("watch_face6", "wf6f000002"), "favourite");
        assertTrue(again.isFavourite);
        click(again.findViewById(android.R.id.content), R.id.FavouriteMenu);
        assertFalse(again.isFavourite);
        // Unliking removes the entry rather than marking it, so the list ends empty.
        assertTrue(again.likedWatchFaces.isEmpty());
    }

    @Test
    public void downloadSavesTheFilesCountsItAndOffersHelp() throws Exception {
        SingleViewModel model = face("watch_face6", "wf6f000003");
        // Read from a separate fresh copy, the baseline is the server's count from before the
        // download.
        int downloadsBefore = face("watch_face6", "wf6f000003").getDownloads();
        SingleWatchFaceActivity screen = open(model, null);
        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        assertTrue(screen.downloadSheet.isShowing());
        // The troubles button turning visible is the sign that the download has finished.
        waitFor("the download", () -> screen.troublesButton.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.downloaded), screen.downloadTextView.getText().toString());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "mi6_watches/" + model.getFileName().replace(".bin", ""));
        // The saved .bin must equal the server's file byte for byte.
        assertArrayEquals(NetUtils.readUrl(new URL(FILES + "watch-face-file/" + model.getFileName())),
                Files.readAllBytes(new File(folder, model.getFileName()).toPath()));
        assertTrue(new File(folder, model.getPreviewFilename()).length() > 0);
        assertTrue(new File(folder, "infos.xml").length() > 0);
        // The server count rises asynchronously, so it is polled instead of read once.
        waitFor("the count", () -> face("watch_face6", "wf6f000003").getDownloads() == downloadsBefore + 1);
        // Robolectric gives each test fresh preferences, so this first download makes noOfTimes 1.
        assertEquals(1, context().getSharedPreferences("times", Context.MODE_PRIVATE).getInt("noOfTimes", 0));
        putDownloads("wf6f000003", downloadsBefore);

        // Troubles: the Mi Fit and direct-sync help, and a bug report that needs a reason.
        click(screen.downloadSheet.getWindow().getDecorView(), R.id.troubles);
        // The latest dialog is the troubles dialog this click just opened.
        View troubles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(troubles, R.id.miFitProblem);
        Dialog problem = ShadowDialog.getLatestDialog();
        assertTrue(texts(problem.getWindow().getDecorView()).contains(screen.getString(R.string.mi_fit_problem)));
        click(problem.getWindow().getDecorView(), R.id.okayDialog);
        assertFalse(problem.isShowing());

        // The troubles dialog is opened afresh and its new decor view is taken, so the next clicks
        // reach the dialog now showing.
        click(screen.downloadSheet.getWindow().getDecorView(), R.id.troubles);
        troubles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A send with an empty reason only toasts and keeps the dialog, so the same view is used
        // for the second try.
        click(troubles, R.id.sendBugReport);
        assertEquals(screen.getString(R.string.give_details_about_bug), lastToast());
        ((EditText) troubles.findViewById(R.id.bugReason)).setText("stays black");
        click(troubles, R.id.sendBugReport);
        // The screen starts a chooser; its EXTRA_INTENT is the mail intent that carries the report
        // text.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Reason: stays black"));
        // A sent report closes the troubles dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachFailedDownloadNamesItsFileAndClosesTheSheet() {
        SingleViewModel model = face("watch_face6", "wf6f000004");
        // Both failing runs add to the count, so the baseline is read before the file name is
        // changed.
        int downloads = model.getDownloads();
        model.setFileName("missing.bin");
        assertFailure(model, R.string.error_downloading_file);
        // A fresh model is read so that this time only the preview name is wrong.
        model = face("watch_face6", "wf6f000004");
        model.setPreviewFilename("missing.png");
        assertFailure(model, R.string.error_downloading_preview);
        // Each attempt is counted as a download even though it failed: two tries, +2.
        waitFor("both counts", () -> face("watch_face6", "wf6f000004").getDownloads() == downloads + 2);
        putDownloads("wf6f000004", downloads);
    }

    private void assertFailure(SingleViewModel model, int message) {
        SingleWatchFaceActivity screen = open(model, null);
        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        // A closed sheet, not a visible troubles button, marks a failed download.
        waitFor("the failure", () -> !screen.downloadSheet.isShowing());
        assertEquals(screen.getString(message), lastToast());
    }

    static void putDownloads(String objectId, int downloads) {
        ParseObject[] found = new ParseObject[1];
        ParseQuery.getQuery("watch_face6").getInBackground(objectId, (ParseObject o, ParseException e) -> found[0] = o);
        waitFor("face", () -> found[0] != null);
        found[0].put("downloads", downloads);
        // The save is not awaited itself; polling fresh reads until they show the value confirms
        // it reached the server.
        found[0].saveInBackground();
        waitFor("the reset", () -> face("watch_face6", objectId).getDownloads() == downloads);
    }

    static void pick(Activity screen, File file) {
        // Takes the screen's latest startActivityForResult request and answers it with RESULT_OK
        // and the file's Uri, as a picker app would; this throws if no request is pending.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Native graphics mode gives real Bitmap pixels, so the red fill and the scaling to 152 by 486
     * can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customPicturePatchesTheTemplateAndSavesTheFace() throws Exception {
        SingleViewModel model = face("watch_face6_custom", "HPpHTp4EYd");
        SingleWatchFaceActivity screen = open(model, "custom");
        // In custom mode the direct-sync button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.singleDirectSyncButton).getVisibility());
        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        // makeCustom with no picture chosen only toasts choose_an_image.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.makeCustom);
        assertEquals(screen.getString(R.string.choose_an_image), lastToast());

        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, R.id.pickImage);
        File red = new File(context().getCacheDir(), "red.png");
        Bitmap picture = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(red)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(screen, red);
        // The picked 300 by 600 picture comes back in customBitmap as 152 by 486, not keeping its
        // aspect ratio.
        assertEquals(152, screen.customBitmap.getWidth());
        assertEquals(486, screen.customBitmap.getHeight());
        click(dialog, R.id.makeCustom);
        File folder = waitForSavedFace();

        // The template's zone groups that do not start with 00 take the picture's RGB565 pixel
        // (red: f800) as 00, low byte, high byte; the rest of the file stays as it was.
        byte[] template = NetUtils.readUrl(new URL(FILES + "watch-face-file/" + model.getFileName()));
        byte[] expected = template.clone();
        // Worked range: 221616 bytes from offset 52 are 73872 groups of 3, and 73872 = 152 * 486,
        // one group per pixel of the scaled picture.
        for (int g = 52; g + 3 <= 52 + 221616; g += 3) {
            if (template[g] != 0) {
                expected[g] = 0;
                expected[g + 1] = 0;
                expected[g + 2] = (byte) 0xf8;
            }
        }
        // The folder is named custom_watch_<suffix>, and the .bin and .jpg inside it take that
        // suffix.
        String suffix = folder.getName().substring("custom_watch_".length());
        assertArrayEquals(expected, Files.readAllBytes(new File(folder, suffix + ".bin").toPath()));
        assertTrue(new File(folder, suffix + ".jpg").length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importSavesTheUsersOwnFileAndPreview() throws Exception {
        // from add opens the import mode, where the user supplies both the bin file and the image.
        SingleWatchFaceActivity screen = open(face("watch_face6", "wf6f000005"), "add");
        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        File bin = new File(context().getCacheDir(), "own.bin");
        // Five known bytes let the saved copy be compared exactly.
        Files.write(bin.toPath(), new byte[]{1, 2, 3, 4, 5});
        click(dialog, R.id.pickBin);
        pick(screen, bin);
        File image = new File(context().getCacheDir(), "own.png");
        Bitmap picture = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(dialog, R.id.pickImage);
        pick(screen, image);
        // A server that fails the read is reported to the user.
        NetUtils.baseUrl = FILES + "gone/";
        click(dialog, R.id.makeCustom);
        waitFor("the failure", () -> screen.getString(R.string.internet_not_working_properly).equals(lastToast()));
        // The base URL is restored so the second makeCustom succeeds; the sheet is opened again
        // and its latest dialog used.
        NetUtils.baseUrl = FILES;
        click(screen.findViewById(android.R.id.content), R.id.singleDownloadButton);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.makeCustom);
        File folder = waitForSavedFace();
        String suffix = folder.getName().substring("custom_watch_".length());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(new File(folder, suffix + ".bin").toPath()));
        // The preview is saved as the picked PNG bytes unchanged, though under a .jpg name.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(new File(folder, suffix + ".jpg").toPath()));
    }

    /**
     * Takes the first folder under mi6_custom_watches and waits until its .jpg has bytes, the sign
     * used that the face is saved; this relies on one saved face per test, as listFiles order is
     * not defined.
     */
    private static File waitForSavedFace() {
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mi6_custom_watches");
        File[] saved = new File[1];
        waitFor("the saved face", () -> {
            File[] folders = root.listFiles();
            // listFiles gives null while the folder does not exist yet.
            if (folders == null || folders.length == 0) return false;
            saved[0] = folders[0];
            String suffix = saved[0].getName().substring("custom_watch_".length());
            return new File(saved[0], suffix + ".jpg").length() > 0;
        });
        return saved[0];
    }
}
