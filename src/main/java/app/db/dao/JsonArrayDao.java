/*
 * Contract for clearing all JSON array holders and inserting one.
 */
package app.db.dao;

import app.model.JsonArrayHolder;

public interface JsonArrayDao {
    int deleteAll();

    long insert(JsonArrayHolder holder);
}
