package c.f.a.a.d;

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * Stand-in for the batch-save queue's success callback.
 */
public class b_2$b implements Transaction.Success {

    public void a(Transaction transaction) {
    }
}
