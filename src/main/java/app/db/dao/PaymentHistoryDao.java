/*
 * Empty interface with no declared methods, implemented by PaymentHistoryDaoImpl.
 */
package app.db.dao;

public interface PaymentHistoryDao {
}
