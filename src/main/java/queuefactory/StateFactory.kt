// The notices' channel factory under the name the ESIA preview imports from here: qm's StateFactory.
package queuefactory

typealias StateFactory = qm.StateFactory
