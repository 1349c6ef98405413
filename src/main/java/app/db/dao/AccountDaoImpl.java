package app.db.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import b.u.f_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
    public final f_2 database;

    public AccountDaoImpl(f_2 database) {
        this.database = database;
        // These flags are built and dropped at once; none of them is stored.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
