package com.melratix.wcupeight.ypyproductions.task;

/**
 * The three steps of a DBTask: before, in the background, and after on the main thread.
 */
public interface IDBTaskListener {
    void onPreExcute();

    void onDoInBackground();

    void onPostExcute();
}
