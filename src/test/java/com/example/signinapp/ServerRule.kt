package com.example.signinapp

import org.junit.rules.ExternalResource
import stubs.CommunityServer

/** Runs the community server stand-in for one test, with signinapp.server pointing at it. */
class ServerRule : ExternalResource() {
    lateinit var server: CommunityServer

    override fun before() {
        server = CommunityServer().start()
        System.setProperty("signinapp.server", server.url)
    }

    override fun after() = server.stop()
}
