// Stand-in for the B4A runtime's AbsObjectWrapper: a wrapper around an Android or Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    public AbsObjectWrapper() {
    }

    public AbsObjectWrapper(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }
}
