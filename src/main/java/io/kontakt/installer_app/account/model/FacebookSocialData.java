/*
 * Holds the profile that Gson fills from the Graph answer: first_name and last_name are mapped
 * through SerializedName and the other fields by their own names. The picture URL sits two levels
 * down, under picture.data.url, which the nested Picture and Data classes mirror.
 */
package io.kontakt.installer_app.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile as Facebook's Graph "me" request answers it, with the fields that
 * FacebookUserProfileDataScope asks for.
 */
public class FacebookSocialData {

    private long id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;

    /**
     * Stays null when the answer has no picture, so getPicture().getData() needs a null check.
     */
    private Picture picture;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Picture getPicture() {
        return picture;
    }

    public static class Picture {

        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
