package com.melratix.wcupeight.ypyproductions.task;

import android.os.AsyncTask;

/**
 * Runs a listener's background step off the main thread, with its pre and post steps on it.
 */
public class DBTask extends AsyncTask<Void, Void, Void> {

    private final IDBTaskListener mListener;

    public DBTask(IDBTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onPreExcute();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (mListener != null) {
            mListener.onDoInBackground();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mListener != null) {
            mListener.onPostExcute();
        }
    }
}
