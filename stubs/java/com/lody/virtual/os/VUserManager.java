// Stand-in for the VirtualApp engine's user manager (see VirtualCore): the users of the virtual
// space, kept in VirtualCore's registry; user 0 always exists.
package com.lody.virtual.os;

import com.lody.virtual.client.core.VirtualCore;

public class VUserManager {
    private static final VUserManager INSTANCE = new VUserManager();

    public static VUserManager get() {
        return INSTANCE;
    }

    public VUserInfo getUserInfo(int userId) {
        return VirtualCore.get().getUser(userId);
    }

    public VUserInfo createUser(String name, int flags) {
        return VirtualCore.get().createUser(name, flags);
    }
}
