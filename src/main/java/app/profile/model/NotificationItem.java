/*
 * A mutable record filled once through the constructor. No field is checked, so any of them may be
 * null.
 */
package app.profile.model;

/**
 * One notification of the list: title, body (subtitle) and how long ago it was made (detail); the
 * attached file's path and type and the details text are handed to the viewer screen.
 */
public class NotificationItem {
    public int id;
    public int notificationType;
    public String title;
    public String createdAt;
    public String subtitle;
    /**
     * detail and details are separate fields.
     */
    public String detail;
    public String path;
    // file type: "pdf", "doc", "docx", "privacy" or ""
    public String type;
    public String details;

    /**
     * Seven of the nine arguments are Strings, so swapping two of them still compiles. Keep the
     * order title, createdAt, subtitle, detail, path, type, details.
     */
    public NotificationItem(int id, int notificationType, String title, String createdAt, String subtitle,
                         String detail, String path, String type, String details) {
        this.id = id;
        this.notificationType = notificationType;
        this.title = title;
        this.createdAt = createdAt;
        this.subtitle = subtitle;
        this.detail = detail;
        this.path = path;
        this.type = type;
        this.details = details;
    }
}
