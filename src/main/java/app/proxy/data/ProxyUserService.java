package app.proxy.data;

import R6.n_2;

import java.util.List;

public interface ProxyUserService {
    n_2 getUsers(int isDefaultUser, int lifeCycle);

    n_2 saveUsers(List proxyUserList);

    n_2 getUser(int isDefaultUser);
}
