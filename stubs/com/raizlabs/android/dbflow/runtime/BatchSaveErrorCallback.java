package c.f.a.a.d;

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * Stand-in for the batch-save queue's error callback: logs the error.
 */
public class b_2$c implements Transaction.Error {

    public void a(Transaction transaction, Throwable error) {
        c.f.a.a.a.e_2.a(error);
    }
}
