package app.proxy.data;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ProxyUserService {
    Observable getUsers(int isDefaultUser, int lifeCycle);

    Observable saveUsers(List proxyUserList);

    Observable getUser(int isDefaultUser);
}
