// Stand-in for the payment SDK's card view state under its shrunk name (a): a type only; nothing in the tree makes one.
package ru.evtatia.sdk.kassa.payments.ui.view

interface a
