// Stands in for DBFlow 2's TransactionManager: runs transactions one at a time on a worker thread
// and delivers their results on the main thread.
package com.raizlabs.android.dbflow.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TransactionManager {

    private static final String TAG = "TransactionManager";

    private static TransactionManager sInstance;

    private final ExecutorService mExecutor;

    private final Handler mMainHandler;

    public static synchronized TransactionManager getInstance() {
        if (sInstance == null) {
            sInstance = new TransactionManager();
        }
        return sInstance;
    }

    private TransactionManager() {
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
                thread.setDaemon(true);
                return thread;
            }
        });
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Queues the transaction; transactions run in the order they were added.
     */
    public void addTransaction(final BaseTransaction<?> transaction) {
        // Transactions run strictly first in, first out on one daemon thread, while DBFlow 2 keeps
        // its queue ordered by each transaction's priority.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(transaction);
            }
        });
    }

    private <ResultClass> void execute(final BaseTransaction<ResultClass> transaction) {
        final ResultClass result;
        try {
            result = transaction.onExecute();
        } catch (RuntimeException e) {
            Log.e(TAG, "Transaction failed", e);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                transaction.onPostExecute(result);
            }
        });
    }
}
