package melsanix.singonline.datamodel;

/**
 * One video of a category, as the API gateway sends it; Gson fills the fields by name.
 */
public class Video {

    public String id;
    public String title;
    public int views;

}
