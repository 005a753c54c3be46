// A piece of work that a sign-in screen's business logic asks for; its processor carries it out and answers with the
// screen's next action (A).
package ru.evtatia.sdk.march

interface Command<out A>
