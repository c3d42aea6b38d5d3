/*
 * Lists the questions stored under the "pesan" database node in a live RecyclerView. The signed-in
 * user can post new questions through a dialog, and an admin can delete a question together with
 * its comments. onCreate resolves the user, redirecting to ProfileActivity when nobody is signed
 * in, and wires the add-question button. loadQuestions then attaches a child listener that fills
 * two parallel lists, the Message objects and their database keys. Both lists are kept at the same
 * indexes so that an adapter position maps back to a key. The listener is detached in onDestroy.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fenterix.garbamina.garbamina.model.Message;
import com.fenterix.garbamina.garbamina.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContactActivity extends AppCompatActivity {
    /**
     * Reference to "pesan". New questions are pushed through it and the child listener is attached
     * to it, and onDestroy detaches the listener from this same reference.
     */
    private DatabaseReference questionsRef;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private FirebaseDatabase database;
    /**
     * Author name written into new questions. It starts as the auth display name and is replaced
     * by the profile's non-empty nama once the profile read completes.
     */
    private String userName;
    /**
     * Profile read from "user/<uid>". It stays null until that read returns, or for good if no
     * profile exists, and the long-click handler treats null as non-admin.
     */
    private User currentUser;
    /**
     * Database keys of the loaded questions, in the same order as the adapter's data list, so
     * index i here is the key of item i there.
     */
    private List<String> questionKeys;
    private ChildEventListener questionsListener;

    /**
     * Appends a question under a fresh push key: the Message holds the text, an empty string, the
     * send time, 0 and the current userName.
     */
    private void saveQuestion(String pertanyaan) {
        //get waktu pengiriman pertanyaan
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.US);
        String currentDateAndTime = sdf.format(new Date());
        // push() keys sort by creation time, and child events arrive in key order by default, so a
        // new question is appended after the existing ones.
        questionsRef.push().setValue(new Message(pertanyaan, "", currentDateAndTime, 0, userName));
    }

    /**
     * Comments live in a separate "komentar" node and are linked to a question by idpesan, so
     * deleting the question alone leaves them in place. This one-time query finds every comment
     * whose idpesan equals the key and removes each one by its own reference.
     */
    private void deleteComments(String idpesan) {
        database.getReference("komentar").orderByChild("idpesan").equalTo(idpesan).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) {
                    ds.getRef().removeValue();
                }
            }

            @Override
            public void onCancelled(DatabaseError cancel) {

            }
        });
    }

    /**
     * With no signed-in user, this opens ProfileActivity and finishes this activity. Otherwise it
     * uses the display name at once and overrides it when the single profile read returns.
     */
    private void loadCurrentUser() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            userName = "anonim";
            startActivity(new Intent(this, ProfileActivity.class));
            // finish() does not end onCreate, so the rest of onCreate, including loadQuestions,
            // still runs after this returns.
            finish();
        } else {
            userName = firebaseUser.getDisplayName();
            database.getReference("user/" + firebaseUser.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    currentUser = dataSnapshot.getValue(User.class);
                    if (currentUser != null) {
                        // An empty nama keeps the display name as the author.
                        if (!currentUser.nama.equals("")) {
                            userName = currentUser.nama;
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }
    /**
     * Builds the adapter over a local list and wires two handlers. A click opens KomentarActivity
     * with the question's key, and a long press offers deletion to admins only. The method then
     * subscribes to "pesan" so that added and removed questions update both lists.
     */
    private void loadQuestions() {
        final List<Message> data = new ArrayList<>();
        // Reset here so that it starts empty together with data and both grow in step.
        questionKeys = new ArrayList<>();
        final MessageAdapter adapter = new MessageAdapter(ContactActivity.this, data, new MessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(int position) {
                Intent intent = new Intent(ContactActivity.this, KomentarActivity.class);
                // "keypesan" is the extra KomentarActivity reads to load this question and to
                // filter its comments.
                intent.putExtra("keypesan", questionKeys.get(position));
                Log.d("loadlist", "onItemClick: " + position);
                startActivity(intent);
            }
        }, new MessageAdapter.OnMessageLongClickListener() {
            @Override
            public void onMessageLongClick(final int position) {
                Log.d("CLICK", "onKlikLama: " + (currentUser != null ? currentUser.level : null));
                // Only a profile whose level is "admin" may delete. A null profile, whether not
                // yet loaded or absent, gets the toast instead.
                if (currentUser != null && currentUser.level.equals("admin")) {
                    new AlertDialog.Builder(ContactActivity.this).setTitle("Hapus Pertanyaan").setMessage("Yakin akan menghapus pertanyaan ini?")
                            .setPositiveButton("YAKIN", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Removing the question fires onChildRemoved below, which
                                    // drops it from both lists. deleteComments then clears the
                                    // comments that point to the same key.
                                    database.getReference("pesan/" + questionKeys.get(position)).removeValue();
                                    deleteComments(questionKeys.get(position));
                                }
                            }).setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else Toast.makeText(ContactActivity.this, "Login sebagai admin untuk mengelola pesan ini.", Toast.LENGTH_LONG).show();
            }
        });
        // Also fades the spinner whenever the adapter reports a full data change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                progressBar.animate().alpha(0);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ContactActivity.this, LinearLayout.VERTICAL, false));
        // Reassigns the same singleton and path already set in onCreate, so questionsRef still
        // names the reference that onDestroy detaches from.
        database = FirebaseDatabase.getInstance();
        questionsRef = database.getReference("pesan");
        // onChildAdded fires once for every existing question and then once for each new one. Each
        // call appends to data and questionKeys together.
        questionsListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                Message message = snapshot.getValue(Message.class);
                // A snapshot that maps to null is skipped entirely, and its key is not added,
                // which keeps the two lists aligned.
                if (message != null) {
                    data.add(message);
                    questionKeys.add(snapshot.getKey());
                    adapter.notifyDataSetChanged();
                    Log.d("load", "onChildAdded: data.size " + data.size());
                    Log.d("load", "onChildAdded: idpesan.size " + questionKeys.size());
                    Log.d("load", "onChildAdded: adapter.getItemCount " + adapter.getItemCount());
                    progressBar.animate().alpha(0);
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String s) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // The removed key's index is used to delete the same index from both lists, so
                // they stay aligned.
                int pos = questionKeys.indexOf(snapshot.getKey());
                data.remove(pos);
                questionKeys.remove(pos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // When the read is cancelled, for example by a permission-denied error, the
                // spinner is faded so it does not keep spinning.
                progressBar.animate().alpha(0);
            }
        };
        questionsRef.addChildEventListener(questionsListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));
        }


        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        recyclerView = (RecyclerView) findViewById(R.id.listpesan);
        // Fallback that fades the progress bar after 3000 ms even when no question arrives. This
        // covers an empty "pesan" node, where onChildAdded never fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.animate().alpha(0);
            }
        }, 3000);

        database = FirebaseDatabase.getInstance();
        questionsRef = database.getReference("pesan");
        // Runs before any UI wiring, and may finish the activity when nobody is signed in.
        loadCurrentUser();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = ContactActivity.this;

                // The dialog content is built in code: a vertical layout with 24 px padding on
                // each side that holds the input inside a TextInputLayout, followed by a second,
                // empty TextInputLayout.
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(24,24,24,24);
                final TextInputLayout ili = new TextInputLayout(context);
                final TextInputLayout ili2 = new TextInputLayout(context);
                final EditText input = new EditText(context);
                input.setHint("Pertanyaan");
                input.setText("");
                ili.addView(input);
                layout.addView(ili);
                layout.addView(ili2);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Pertanyaan").setView(layout)
                        .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                final AlertDialog dialog = builder.create();

                // getButton returns the button only once the dialog has been shown, so show() must
                // come before the listener is replaced.
                dialog.show();
                // replaces the default handler so the dialog stays open while the input is empty
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-empty text is accepted, including spaces only. Empty text sets
                        // the error on the field and leaves the dialog open.
                        if (input.getText().toString().length() > 0) {
                            saveQuestion(input.getText().toString());
                            dialog.dismiss();
                        } else {
                            input.setError("Harus diisi");

                        }
                    }
                });
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run after the views are found, because it attaches the adapter to recyclerView and
        // fades progressBar.
        loadQuestions();

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener added in loadQuestions so that later question events no longer
        // update this activity's lists and views.
        questionsRef.removeEventListener(questionsListener);
        super.onDestroy();
    }

}
