// Stand-in for the JPush client, which no registry serves: what setAliasAndTags calls back.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
