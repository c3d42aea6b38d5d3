/*
 * Plain data holder with four public String fields and one int field, parentid; the five-argument
 * constructor copies its parantID argument into parentid.
 */
package com.fenterix.garbamina.garbamina.model;

public class Message {

    public String judul;
    public String pesan;
    public String time;
    public int parentid ;
    public String uid;


    public Message(){

    }

    public Message (String judul, String pesan,String time, int parantID, String uid){
        this.judul = judul;
        this.pesan = pesan;
        this.time = time;
        this.parentid = parantID;
        this.uid = uid;
    }

}
