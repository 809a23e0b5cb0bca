package com.solveBex.net;

public class Host {


    /**
     * url builds its endpoint fields from this when its single instance is created. Changing the
     * domain afterwards does not reach that instance.
     */
    public static String API_MAIN_DOMAIN = "https://teacher-api.example";

}
