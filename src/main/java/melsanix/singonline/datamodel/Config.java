package melsanix.singonline.datamodel;

import java.util.List;

/**
 * The app's config from the API gateway; Gson fills the fields by name.
 */
public class Config {

    public List<String> categories;

}
