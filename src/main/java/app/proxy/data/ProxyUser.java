/*
 * Declares get and set access to an id, a name and a password.
 */
package app.proxy.data;

public interface ProxyUser{
    void setId(long id);

    long getId();

    void setName(String name);

    String getName();

    void setPassword(String password);

    String getPassword();
}
