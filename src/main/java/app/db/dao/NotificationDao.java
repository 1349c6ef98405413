/*
 * Contract for writing a single Notification2 record.
 */
package app.db.dao;

import app.db.entity.Notification2;

public interface NotificationDao {
    void insert(Notification2 notification);
}
