/*
 * Adapts the static contact store in AppDataStore to ContactService, reading and changing contacts
 * by type and fetching users by ID through DaoCore. Each store method checks for the store first,
 * so calls made before one exists read as empty and change nothing.
 */
package app.chat2;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppDataStore;
import io.reactivex.Completable;
import api.ContactService;
import model.ContactType;

public class ContactManager implements ContactService {

    @Override
    public List<User> contacts() {
        if (AppDataStore.getContactStore() != null) {
            return AppDataStore.getContactStore().getContacts();
        } else {
            // With no store, a fresh empty list is returned rather than null.
            return new ArrayList<User>();
        }
    }

    public List<User> contactsWithType(ContactType type) {
        if (AppDataStore.getContactStore() != null) {
            return AppDataStore.getContactStore().getContacts(type);
        } else {
            return new ArrayList<User>();
        }
    }

    @Override
    public Completable addContact(User user, ContactType type) {
        if (AppDataStore.getContactStore() != null) {
            AppDataStore.getContactStore().addContact(user, type);
        }
        // The store call has already run before this line; the returned Completable is complete at
        // once, with or without a store.
        return Completable.complete();
    }

    @Override
    public Completable deleteContact(User user, ContactType type) {
        if (AppDataStore.getContactStore() != null) {
            AppDataStore.getContactStore().deleteContact(user, type);
        }
        return Completable.complete();
    }

    public User contactFromJid(String jid) {
        return DaoCore.fetchEntityWithEntityID(User.class, jid);
    }
}
