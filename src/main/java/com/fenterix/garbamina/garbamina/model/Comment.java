/*
 * Plain data holder with four public String fields, set all at once by the four-argument
 * constructor or left null by the empty one.
 */
package com.fenterix.garbamina.garbamina.model;

public class  Comment {

    public String komentar;
    public String time;
    public String uid ;
    public String idpesan ;

    public Comment(){
    }

    public Comment (String komentar,String time, String uid, String idpesan){
        this.komentar = komentar;
        this.time = time;
        this.uid =uid;
        this.idpesan = idpesan;
    }

}
