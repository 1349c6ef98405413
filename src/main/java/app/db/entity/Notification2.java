package app.db.entity;

/**
 * A row of the Notification table: the title and body of a received push.
 */
public class Notification2 {
    public String title;
    public String body;

    /**
     * Either value may be null; both are stored exactly as given.
     */
    public Notification2(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
