// Stand-in for Luban (an image compression library, not served here): whether a file is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
