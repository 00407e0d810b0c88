package com.syrelin.quickboost;

import static com.syrelin.quickboost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.data.tables.FavoriteHashtagEntity;
import app.datacollection.DataCollectionConfig;
import app.libraryversion.LibraryInfo;
import app.libraryversion.LibraryStore;
import app.libraryversion.LibraryVersion;
import app.libraryversion.LibraryVersionRegistrar;
import app.prefs.remote.ApplyTask;
import app.prefs.remote.IntSetting;
import app.prefs.remote.Registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.BatchModelSaver;
import com.raizlabs.android.dbflow.runtime.BatchSaveErrorCallback;
import com.raizlabs.android.dbflow.runtime.BatchSaveSuccessCallback;
import com.raizlabs.android.dbflow.structure.database.transaction.DefaultTransactionQueue;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Robolectric supplies the application context, the package manager shadow and the app database
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The manifest meta-data and the per-key preferences both use this key, so one name drives
     * every precedence check below.
     */
    static final String COLLECTION = "firebase_data_collection_default_enabled";
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void registrarJoinsTheContainersVersionsAndSharesOneStore() {
        // Only setOf is expected to be called. The other lookups throw, so any extra dependency
        // fails the test loudly.
        ComponentContainer container = new ComponentContainer() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Set<T> setOf(Class<T> type) {
                // The registrar must ask for exactly this type. Any other request fails here
                // instead of quietly getting a set.
                assertEquals(app.libraryversion.e_2.class, type);
                // LinkedHashSet keeps insertion order, which fixes the joined result as
                // "fire-core/19.3.0 kotlin/1.4".
                return (Set<T>) new LinkedHashSet<>(Arrays.asList(new LibraryVersion("fire-core", "19.3.0"), new LibraryVersion("kotlin", "1.4")));
            }

            @Override
            public <T> T get(Class<T> type) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<T> getProvider(Class<T> type) {
                throw new UnsupportedOperationException();
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
                throw new UnsupportedOperationException();
            }
        };
        LibraryInfo info = (LibraryInfo) LibraryVersionRegistrar.instance.create(container);
        assertEquals("fire-core/19.3.0 kotlin/1.4", info.libraryList);
        // The created info shares the process-wide store instead of holding a fresh one.
        assertSame(LibraryStore.getInstance(), info.store);
        // An empty set formats to an empty string with no stray separator.
        assertEquals("", LibraryInfo.formatLibraries(Collections.emptySet()));

        LibraryStore store = new LibraryStore();
        // One of the four entries is an exact duplicate of ("a", "1"), so 3 remain. ("a", "1") and
        // ("a", "2") stay apart, so both name and version count.
        store.libraries.addAll(Arrays.asList(new LibraryVersion("a", "1"), new LibraryVersion("a", "1"), new LibraryVersion("a", "2"), new LibraryVersion("b", "1")));
        assertEquals(3, store.getLibraries().size());
        // getLibraries returns a read-only view, so callers cannot change the store through it.
        assertThrows(UnsupportedOperationException.class, () -> store.getLibraries().clear());
    }

    /**
     * The file name and device-protected storage must match what the config reads for a key.
     * Otherwise the stored-choice checks test nothing.
     */
    SharedPreferences collectionPrefs(String key) {
        return ContextCompat.createDeviceProtectedStorageContext(app).getSharedPreferences("com.google.firebase.common.prefs:" + key, 0);
    }

    @Test
    public void storedCollectionChoiceWinsOverTheManifestWhichWinsOverEnabled() {
        // With no stored choice and no manifest flag, collection is enabled.
        assertTrue(new DataCollectionConfig(app, "one", null).isEnabled());
        Bundle meta = new Bundle();
        meta.putBoolean(COLLECTION, false);
        // The bundle stays live in the shadow package info, so the later putBoolean on it also
        // takes effect.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertFalse(new DataCollectionConfig(app, "one", null).isEnabled());
        // commit writes synchronously, so the value is stored before the next config is built.
        collectionPrefs("one").edit().putBoolean(COLLECTION, true).commit();
        assertTrue(new DataCollectionConfig(app, "one", null).isEnabled());
        // Stored choices are per key. "two" has none, so it falls back to the manifest false.
        assertFalse(new DataCollectionConfig(app, "two", null).isEnabled());
        meta.putBoolean(COLLECTION, true);
        collectionPrefs("two").edit().putBoolean(COLLECTION, false).commit();
        // A stored false wins over a manifest true.
        assertFalse(new DataCollectionConfig(app, "two", null).isEnabled());
    }

    @Test
    public void intSettingFallsBackToItsDefaultWhichApplyTaskHandsOn() throws Exception {
        IntSetting limit = new IntSetting(1, "limit", 5);
        SharedPreferences prefs = app.getSharedPreferences("remote", 0);
        assertEquals(5, limit.read(prefs));
        SharedPreferences.Editor editor = prefs.edit();
        limit.write(editor, 9);
        editor.commit();
        assertEquals(9, limit.read(prefs));
        assertEquals(5, limit.readJson(new JSONObject()));
        // A non-numeric value falls back to the default 5, just like a missing key.
        assertEquals(5, limit.readJson(new JSONObject().put("limit", "many")));
        assertEquals(12, limit.readJson(new JSONObject().put("limit", 12)));
        new ApplyTask(limit).run();
        // ApplyTask passes on the setting's default, not the 9 stored above.
        assertEquals(5, Registry.instance.value);
    }

    /**
     * Callbacks write here while the polling wait reads, so the list must tolerate more than one
     * thread.
     */
    final List<Object> results = new CopyOnWriteArrayList<>();

    Transaction transaction(boolean inSqlTransaction, Object... models) {
        ProcessModelTransaction.Builder<Object> batch = new ProcessModelTransaction.Builder<>(new BatchModelSaver());
        batch.models.addAll(Arrays.asList(models));
        Transaction.Builder builder = new Transaction.Builder(new ProcessModelTransaction<>(batch), FlowManager.getDatabase());
        builder.successCallback = new BatchSaveSuccessCallback() {
            @Override
            public void onSuccess(Transaction transaction) {
                // The callback records the thread instead of asserting, because an assertion error
                // inside it would not reach the test.
                results.add(Looper.myLooper() == Looper.getMainLooper() ? "saved on main" : "saved elsewhere");
            }
        };
        builder.errorCallback = new BatchSaveErrorCallback() {
            @Override
            public void onError(Transaction transaction, Throwable error) {
                results.add(error);
            }
        };
        // When true, all models are saved in one SQL transaction, so one bad item rolls back the
        // whole batch.
        builder.shouldRunInTransaction = inSqlTransaction;
        return new Transaction(builder);
    }

    static FavoriteHashtagEntity tag(int id) {
        FavoriteHashtagEntity tag = new FavoriteHashtagEntity();
        tag.setId(id);
        tag.setTagName("#tag" + id);
        tag.setCollection("Trips");
        return tag;
    }

    static int rows(int id) {
        // Counts rows straight from SQLite, so the result shows what was actually written. The
        // cursor is closed by try-with-resources.
        try (Cursor cursor = FlowManager.getDatabase().getWritableDatabase().database.rawQuery("SELECT * FROM FavoriteHashtags WHERE id=?", new String[]{String.valueOf(id)})) {
            return cursor.getCount();
        }
    }

    @Test
    public void queuedTransactionsSaveAndReportOnTheMainLooper() {
        DefaultTransactionQueue queue = (DefaultTransactionQueue) FlowManager.getDatabase().transactionManager.getQueue();
        // The queue's thread must be running, or added transactions would never execute.
        assertTrue(queue.isAlive());
        queue.add(transaction(false, tag(7), tag(8)));
        waitFor(() -> !results.isEmpty());
        assertEquals(Collections.singletonList("saved on main"), results);
        assertEquals(1, rows(7));
        assertEquals(1, rows(8));

        results.clear();
        // The non-model item fails the batch with IllegalArgumentException. The valid tag 9 is
        // rolled back with it, and only the error callback runs.
        queue.add(transaction(true, tag(9), "not a model"));
        waitFor(() -> !results.isEmpty());
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        assertEquals(0, rows(9));
    }
}
