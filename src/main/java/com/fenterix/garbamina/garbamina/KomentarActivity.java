/*
 * Shows one question, identified by the "keypesan" intent extra, with a live list of its comments
 * and a field for adding more. onCreate resolves the author name from the auth user and the stored
 * profile, then reads the question once from "pesan/<key>" into three text views. setupComments
 * attaches a listener to the whole "komentar" node and keeps only the comments whose idpesan
 * matches the key. comments and commentKeys are parallel lists kept at the same indexes, and
 * admins delete a comment with a long press. The listener is detached both on back press and in
 * onDestroy.
 */
package com.fenterix.garbamina.garbamina;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenterix.garbamina.garbamina.model.Comment;
import com.fenterix.garbamina.garbamina.model.Message;
import com.fenterix.garbamina.garbamina.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KomentarActivity extends AppCompatActivity {
    /**
     * Reference to the whole "komentar" node. It is assigned in setupComments, so onBackPressed
     * and onDestroy depend on setupComments having run.
     */
    private DatabaseReference commentsRef;
    private TextView questionText, userText, dateText;
    private RecyclerView recyclerView;
    private FirebaseDatabase database;
    /**
     * Backing list shared with the adapter. It is changed only inside the listener, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<Comment> comments;
    /**
     * "anonim" when nobody is signed in. Otherwise it holds the display name, which is replaced by
     * any non-null profile nama once the profile read returns.
     */
    private String userName;
    /**
     * Key of the question under "pesan". It is taken from the "keypesan" extra and stored in each
     * saved comment as its idpesan.
     */
    private String questionKey;
    private User currentUser;

    private ChildEventListener commentsListener;

    /**
     * Database keys of the shown comments, in the same order as comments, so a list position gives
     * the key to delete.
     */
    List<String> commentKeys = new ArrayList<>();

    /**
     * Pushes a Comment with the text, the send time, userName and questionKey. The listener then
     * receives it through onChildAdded and appends it, because its idpesan matches.
     */
    private void saveComment(String komen) {
        //get waktu pengiriman komentar
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.US);
        String currentDateAndTime = sdf.format(new Date());
        database.getReference("komentar").push().setValue(new Comment(komen, currentDateAndTime, userName , questionKey));
    }

    private void setupComments() {
        // Deletion is offered only when the loaded profile's level is "admin". Removing the
        // comment from the database fires onChildRemoved, which updates both lists.
        final CommentAdapter mAdapter = new CommentAdapter(this, comments, new CommentAdapter.OnCommentLongClickListener() {
            @Override
            public void onCommentLongClick(final int position) {
                if (currentUser != null && currentUser.level.equals("admin")) {
                    new AlertDialog.Builder(KomentarActivity.this).setTitle("Hapus Komentar").setMessage("Yakin akan menghapus komentar ini?")
                            .setPositiveButton("YAKIN", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The key is looked up when the deletion is confirmed, using
                                    // the position captured by the long press.
                                    database.getReference("komentar/" + commentKeys.get(position)).removeValue();
                                }
                            }).setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else Toast.makeText(KomentarActivity.this, "Login sebagai admin untuk menghapus pesan ini.", Toast.LENGTH_LONG).show();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(KomentarActivity.this, LinearLayout.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        commentsRef = database.getReference("komentar");
        // The listener receives every comment of every question, so filtering happens on the
        // client. For example, with idpesan values "A", "B", "A" and questionKey "A", only the
        // first and third comments are appended, at positions 0 and 1.
        commentsListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                Comment comment = snapshot.getValue(Comment.class);
                if (comment != null) {
                    Log.d("IDPESAN", "onChildAdded: " + comment.idpesan);
                    Log.d("KEYPESAN", "onChildAdded: " + questionKey);
                    Log.d("compare", "onChildAdded: "+ comment.idpesan.equals(questionKey));
                    if (comment.idpesan.equals(questionKey)) {
                        comments.add(comment);
                        commentKeys.add(snapshot.getKey());
                    }
                }
                // Runs for every added child, including skipped ones, and refreshes the whole
                // list.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {

            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                int pos = commentKeys.indexOf(snapshot.getKey());
                // removed comments of other questions are not in the list
                if (pos >= 0) {
                    comments.remove(pos);
                    commentKeys.remove(pos);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("databaseerror", "onCancelled: ");
            }
        };
        commentsRef.addChildEventListener(commentsListener);
    }

    @Override
    public void onBackPressed() {
        // Detaches before leaving. onDestroy calls removeEventListener again with the same
        // listener.
        commentsRef.removeEventListener(commentsListener);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_komentar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Discussions");
        database = FirebaseDatabase.getInstance();
        comments = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rvkomentar);

        final TextInputLayout edComment = (TextInputLayout) findViewById(R.id.edkomen);
        // The watcher reacts only after each edit to the comment field.
        edComment.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the field scrolls the list to its last comment, so the newest
                // stays in view while typing.
                recyclerView.scrollToPosition(comments.size()-1);
            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is saved as typed, even when empty, and the field is cleared right
                // after.
                String komen = edComment.getEditText().getText().toString();
                saveComment(komen);
                edComment.getEditText().setText("");
            }

        });

        questionText = (TextView) findViewById(R.id.pertanyaan);
        userText = (TextView) findViewById(R.id.tvuser);
        dateText = (TextView) findViewById(R.id.tvtanggal);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            userName = firebaseUser.getDisplayName();
            // A single read: later changes to the profile do not update userName or currentUser
            // here.
            database.getReference("user").child(firebaseUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    currentUser = dataSnapshot.getValue(User.class);
                    if (currentUser != null) {
                        if (currentUser.nama != null) {
                            userName = currentUser.nama;
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else {
            userName = "anonim";
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must be set before setupComments, because the listener's filter compares each comment's
        // idpesan against it.
        questionKey = getIntent().getStringExtra("keypesan");
        // A one-time read, so later edits to the question are not reflected. It fills the three
        // views from judul, uid and time.
        database.getReference("pesan/" + questionKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Message message = dataSnapshot.getValue(Message.class);
                if (message != null) {
                    questionText.setText(message.judul);
                    userText.setText(message.uid);
                    dateText.setText(message.time);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Runs last, once database, comments, recyclerView and questionKey are all set.
        setupComments();
    }

    @Override
    protected void onDestroy() {
        // Stops comment events from updating this activity's lists after it is destroyed.
        commentsRef.removeEventListener(commentsListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so the listener is detached first. The method
        // returns true for every item, so every item counts as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
