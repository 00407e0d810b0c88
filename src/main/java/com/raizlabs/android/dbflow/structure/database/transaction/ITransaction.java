package com.raizlabs.android.dbflow.structure.database.transaction;

/**
 * Description: Interface for any type of transaction class to conform to.
 */
public interface ITransaction {

}
