/*
 * Groups six raw lists, each created empty with the instance. The final fields keep each list
 * reference fixed while holders change the contents.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.ArrayList;

public final class ListBundle {
    public final ArrayList pointerList = new ArrayList();
    public final ArrayList planList = new ArrayList<>();
    public final ArrayList taskList = new ArrayList<>();
    public final ArrayList keyList = new ArrayList<>();
    public final ArrayList eventList = new ArrayList<>();
    public final ArrayList logList = new ArrayList<>();
}
