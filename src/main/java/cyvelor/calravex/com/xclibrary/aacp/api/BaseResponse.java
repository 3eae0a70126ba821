/*
 * The envelope every CommonApi answer comes in: the payload sits in result, which the repositories
 * map their Observables down to.
 */
package cyvelor.calravex.com.xclibrary.aacp.api;

public class BaseResponse<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
