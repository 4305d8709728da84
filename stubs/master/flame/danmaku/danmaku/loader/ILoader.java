/*
 * Stand-in for DanmakuFlameMaster (not served): reads danmaku data into a data source.
 */
package master.flame.danmaku.danmaku.loader;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
    IDataSource<?> getDataSource();

    void load(String content) throws IllegalDataException;
}
