package com.evvobex.picdatingapp.model;

import java.io.Serializable;

/**
 * One profile of the home list, read from assets/profiles.json. gender 0 is female.
 */
public class HomeData implements Serializable {
    public String imagePath;
    public String name;
    public int age;
    public int gender;
    public String height;
    public String state;
    public String income;
    public String about;
    public String role;
}
