/*
 * Holds two strings; toString joins them as first|null|second.
 */
package app.push.core;

/**
 * push的一些信息
 */
public class PushInfo {
    public String first;
    public String second;

    @Override
    public String toString() {
        return first + '|' + ((String)null) + '|' + second;
    }
}
