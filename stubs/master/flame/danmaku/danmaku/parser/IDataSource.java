/*
 * Stand-in for DanmakuFlameMaster (not served): the raw data that a loader read.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
