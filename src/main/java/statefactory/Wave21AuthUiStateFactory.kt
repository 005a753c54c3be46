// The notices' channel factory under the name the finishing-failure preview imports from here: qm's StateFactory.
package statefactory

typealias StateFactory = qm.StateFactory
