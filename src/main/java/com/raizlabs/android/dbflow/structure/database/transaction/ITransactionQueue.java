package com.raizlabs.android.dbflow.structure.database.transaction;

/**
 * Description: Implemented by the transaction queue thread {@link DefaultTransactionQueue}.
 */
public interface ITransactionQueue {

}
