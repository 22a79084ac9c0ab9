package com.me.opmanager.extranet.remote.operations.common;

/** Stands in for the host server's start-up routine of a server role. */
public interface InitializeServerRoleIfc {

    void initialize();
}
