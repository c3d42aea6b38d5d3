/*
 * Checks that name and email are filled, signs in with them, then reads the profile node once
 * before writing it so that a stored level can be carried over. The write and the move to
 * ContactActivity happen only in the read's callback; if the read is cancelled, nothing is written
 * and no screen opens. Address, phone, group and profession are optional and are stored as typed,
 * empty strings included.
 */
package com.fenterix.garbamina.garbamina;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenterix.garbamina.garbamina.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Sign-in with a profile. Saving signs in with the email and name, stores the profile at
 * "user/<uid>", keeping a level already stored there, and opens the question board.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar));}

        // The fields are final so the click listener and the nested database callback can reach
        // them; their text is read again when the callback writes, not when Save is tapped.
        final EditText nama = (EditText) findViewById(R.id.nama);
        final EditText email = (EditText) findViewById(R.id.email);
        final EditText alamat = (EditText) findViewById(R.id.alamat);
        final EditText phone = (EditText) findViewById(R.id.phone);
        final EditText kelompok = (EditText) findViewById(R.id.kelompok);
        final EditText profesi = (EditText) findViewById(R.id.profesi);
        Button simpan = (Button) findViewById(R.id.simpan);
        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks stop at the first empty field: with both empty, only nama shows the
                // error, and nothing is signed in or written.
                if (nama.getText().toString().length() == 0) {
                    nama.setError("Harus diisi");
                    return;
                }
                if (email.getText().toString().length() == 0) {
                    email.setError("Harus diisi");
                    return;
                }
                // signIn returns the user directly, so the profile path can be built at once from
                // its uid.
                FirebaseUser user = FirebaseAuth.getInstance().signIn(email.getText().toString(), nama.getText().toString());
                final DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("user/" + user.getUid());
                userRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue yields null when nothing is stored at the path, as on a first
                        // save, which falls through to level "user"; a stored profile whose level
                        // is null also gets "user".
                        User stored = dataSnapshot.getValue(User.class);
                        // A new profile is a plain user; an admin stays an admin.
                        String level = stored != null && stored.level != null ? stored.level : "user";
                        // setValue replaces the whole node, so every stored field except level is
                        // overwritten with the current form values.
                        userRef.setValue(new User(nama.getText().toString(), email.getText().toString(),
                                alamat.getText().toString(), phone.getText().toString(),
                                kelompok.getText().toString(), profesi.getText().toString(), level));
                        startActivity(new Intent(ProfileActivity.this, ContactActivity.class));
                        // Finishing this screen means back from the board does not return to the
                        // form.
                        finish();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });
    }
}
