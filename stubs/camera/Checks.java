// Stand-in for Firestore's util.Assert, under the name that TaskDispatcher uses.
package camera;

public class Checks extends app.dispatch2.Assert {
}
