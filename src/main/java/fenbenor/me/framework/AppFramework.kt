package fenbenor.me.framework

/** The app, as the chat reader's start looks it up before it leaves a story without episodes. */
typealias AppFramework = fenbenor.me.App
