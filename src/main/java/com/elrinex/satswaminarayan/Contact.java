/*
 * Holds an image as a byte array together with an int id. Constructors and setters store the given
 * array reference as is, and the image-only constructor leaves the id at 0.
 */
package com.elrinex.satswaminarayan;

public class Contact {

    int _id;


    byte[] _image;

    //Empty constructor
    public Contact(){

    }    
    //constructor
    public Contact(int id,byte[] image){
        this._id = id;

        this._image = image;
    }


    //constructor
    public Contact(byte[] image){



        this._image = image;

    }


    public int getID(){
        return this._id;
    }

    public void setID(int id){
        this._id = id;
    }




    public byte[] getImage(){
        return this._image;
    }

    public void setImage(byte[] image){
        this._image = image;
    }
}
