// Stand-in for a view-animation library's end listener: called once an animation has ended.
package com.a.a;

public interface b {
    void a(a_2 animation);
}
