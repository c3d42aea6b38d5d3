/*
 * Drives the question board under Robolectric: each test signs in or stays signed out, seeds the
 * database, starts ContactActivity, acts on its views, then checks both the screen and what is
 * stored. Database callbacks and list updates arrive on the main looper, so helpers idle it before
 * reading a value or a list. NewsTest reuses idle, row and text, and started activities are
 * followed with MenuTest.next.
 */
package com.fenterix.garbamina.garbamina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenterix.garbamina.garbamina.model.Comment;
import com.fenterix.garbamina.garbamina.model.Message;
import com.fenterix.garbamina.garbamina.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * Nulls the static instance fields by reflection, so that the next getInstance call cannot
     * hand back the database or signed-in user of an earlier test.
     */
    @Before
    public void emptyDatabase() {
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseAuth.class, "instance", null);
    }

    /**
     * Reads a path once and synchronously: the one-element array lets the anonymous listener store
     * its value, and idling the main looper lets the callback run before the cast. The result is
     * null when nothing is stored there or the read is cancelled.
     */
    static <T> T read(String path, final Class<T> type) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return type.cast(value[0]);
    }

    /**
     * Signs in the fixed user Ani and writes her profile with the given level, so the board sees a
     * signed-in user whose name shows as author and whose level decides whether she may delete.
     */
    static void signIn(String level) {
        String uid = FirebaseAuth.getInstance().signIn("ani@contoh.id", "Ani").getUid();
        FirebaseDatabase.getInstance().getReference("user/" + uid).setValue(new User("Ani", "ani@contoh.id", "", "", "", "", level));
    }

    /**
     * Two questions, q1 by Budi and q2 by Sari, each with one comment whose last argument names
     * its question's key; the deletion test relies on k1 belonging to q1.
     */
    static void seed() {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        db.getReference("pesan/q1").setValue(new Message("Kapan panen lele?", "", "1 Jan", 0, "Budi"));
        db.getReference("pesan/q2").setValue(new Message("Pakan benih apa?", "", "2 Jan", 0, "Sari"));
        db.getReference("komentar/k1").setValue(new Comment("Tiga bulan", "1 Jan", "Sari", "q1"));
        db.getReference("komentar/k2").setValue(new Comment("Cacing", "2 Jan", "Budi", "q2"));
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The row at that position of a list that holds count rows. */
    static View row(Activity activity, int list, int position, int count) {
        // Idles first so pending database callbacks have filled the list, then checks the row
        // count before building the row with no view to reuse.
        idle();
        ListView rows = (ListView) activity.findViewById(list);
        assertEquals(count, rows.getCount());
        return rows.getAdapter().getView(position, null, rows);
    }

    static String text(View row) {
        // Joins row text and author with a space, for example "Kapan panen lele? Budi"; a row
        // whose author is empty ends in a space.
        return ((TextView) row.findViewById(R.id.text)).getText() + " " + ((TextView) row.findViewById(R.id.author)).getText();
    }

    static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void signedOutBoardSendsToProfileWhichSignsInAndOpensTheBoard() throws Exception {
        Activity board = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // With no one signed in, the board finishes at once and starts the profile screen instead.
        assertTrue(board.isFinishing());
        Activity profile = MenuTest.next(board);
        field(profile, R.id.nama).setText("Ani");
        profile.findViewById(R.id.simpan).performClick();
        // Only the name is filled, so the email check fails and no activity is started.
        idle();
        assertEquals("Harus diisi", field(profile, R.id.email).getError());
        assertNull(shadowOf(profile).getNextStartedActivity());
        field(profile, R.id.email).setText("ani@contoh.id");
        field(profile, R.id.kelompok).setText("Mina Jaya");
        profile.findViewById(R.id.simpan).performClick();
        idle();
        User user = read("user/" + FirebaseAuth.getInstance().getCurrentUser().getUid(), User.class);
        assertEquals("Mina Jaya user", user.kelompok + " " + user.level);
        assertTrue(MenuTest.next(profile) instanceof ContactActivity);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void questionAskedInTheDialogShowsAndAnEmptyOneIsRefused() {
        signIn("user");
        Activity board = Robolectric.buildActivity(ContactActivity.class).setup().get();
        idle();
        board.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = ((TextInputLayout) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getEditText();
        // Tapping the positive button with an empty field must set the error and leave the dialog
        // open instead of dismissing it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Harus diisi", input.getError());
        assertTrue(dialog.isShowing());
        input.setText("Berapa padat tebar nila?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The new question is the only row and shows the signed-in name Ani as its author.
        assertEquals("Berapa padat tebar nila? Ani", text(row(board, R.id.listpesan, 0, 1)));
    }

    @Test
    public void tapOpensTheQuestionWhoseCommentsStayUnderIt() throws Exception {
        signIn("user");
        seed();
        Activity board = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Row 1 is q2, following the seeded order q1 then q2.
        row(board, R.id.listpesan, 1, 2).performClick();
        Activity comments = MenuTest.next(board);
        idle();
        assertEquals("Pakan benih apa?", ((TextView) comments.findViewById(R.id.pertanyaan)).getText());
        ((TextInputLayout) comments.findViewById(R.id.edkomen)).getEditText().setText("Pelet halus");
        comments.findViewById(R.id.fab).performClick();
        // The new comment follows q2's seeded "Cacing" as row 1 of 2, with Ani as its author.
        assertEquals("Pelet halus Ani", text(row(comments, R.id.rvkomentar, 1, 2)));
        row(board, R.id.listpesan, 0, 2).performClick();
        // q1 still shows only its own seeded comment, so the new comment was tied to q2 alone.
        assertEquals("Tiga bulan Sari", text(row(MenuTest.next(board), R.id.rvkomentar, 0, 1)));
    }

    @Test
    public void onlyAnAdminDeletesAQuestionWithItsComments() {
        seed();
        signIn("user");
        ActivityController<ContactActivity> closed = Robolectric.buildActivity(ContactActivity.class).setup();
        row(closed.get(), R.id.listpesan, 0, 2).performLongClick();
        assertEquals("Login sebagai admin untuk mengelola pesan ini.", ShadowToast.getTextOfLatestToast());
        // Destroying this board before signing in as admin lets the last assertion check that a
        // destroyed screen takes no further list updates.
        closed.destroy();
        signIn("admin");
        Activity board = Robolectric.buildActivity(ContactActivity.class).setup().get();
        row(board, R.id.listpesan, 0, 2).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Pakan benih apa? Sari", text(row(board, R.id.listpesan, 0, 1)));
        // The deleted question's comment k1 is gone, while q2's comment k2 stays.
        assertNull(read("komentar/k1", Comment.class));
        assertEquals("Cacing", read("komentar/k2", Comment.class).komentar);
        // Still two rows: the deletion did not reach the board destroyed above.
        assertEquals(2, ((ListView) closed.get().findViewById(R.id.listpesan)).getAdapter().getCount());
    }
}
