/*
 * Plain data holder of seven public String fields, filled all at once by the constructor or left
 * null by the empty one.
 */
package com.fenterix.garbamina.garbamina.model;

public class User{
     public String nama;
     public String profesi;
     public String alamat;
     public String email;
     public String kelompok;
     public String phone;
     public String level;

    public User(){

    }
    /**
     * Argument order differs from field order: email comes second and profesi sixth, so callers
     * must pass values in this sequence.
     */
    public User(String nama, String email, String alamat, String phone, String kelompok, String profesi, String level){
        this.nama = nama;
        this.email = email;
        this.alamat = alamat;
        this.phone = phone;
        this.kelompok = kelompok;
        this.profesi = profesi;
        this.level = level;
    }

}
