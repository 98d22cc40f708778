// Stand-in for ARouter's NoRouteFoundException: no class carries the path asked for.
package com.alibaba.android.arouter.exception;

public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String message) {
        super(message);
    }
}
