package com.landarix.phomemo;

import org.junit.rules.ExternalResource;

import stubs.api.ApiServer;

/** A test class's API stand-in, named to the app as its host (the setting PhomemoApplication reads) before the app starts. */
public class ApiHostRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() {
        server = ApiServer.start();
        System.setProperty(StartFlow.API_HOST_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        app.auth.OneApiHost.restoreRunHost();
    }
}
