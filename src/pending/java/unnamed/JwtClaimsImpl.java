/*
 * Immutable value holder for JWT claims: audience, issuer and subject, each possibly null, plus a
 * map of further claims. equals accepts any JwtClaims and compares the three strings with
 * null-aware equality and the maps with Map.equals; hashCode mixes the same four values so that
 * equal objects hash alike. toString prints all four fields.
 */
package unnamed;

import com.google.auth.oauth2.JwtClaims;

import java.util.Map;

import javax.annotation.Nullable;

public final class JwtClaimsImpl extends JwtClaims {
    /**
     * Fixed value, so serialized forms stay compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 4974444151019426702L;
    @Nullable
    private final String audience;
    @Nullable
    private final String issuer;
    @Nullable
    private final String subject;
    /**
     * Must not be null: equals and hashCode call methods on it with no null check.
     */
    private final Map<String, String> additionalClaims;

    /**
     * The map is stored as passed, so later changes to it by the caller show through
     * getAdditionalClaims, equals and hashCode.
     */
    public JwtClaimsImpl(String audience, String issuer, String subject, Map additionalClaims) {
        this.audience = audience;
        this.issuer = issuer;
        this.subject = subject;
        this.additionalClaims = additionalClaims;
    }

    @Override
    public final Map getAdditionalClaims() {
        return this.additionalClaims;
    }

    @Override
    public final String getAudience() {
        return this.audience;
    }

    @Override
    public final String getIssuer() {
        return this.issuer;
    }

    @Override
    public final String getSubject() {
        return this.subject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Checking against JwtClaims rather than this class lets any implementation with equal
            // values compare equal.
            if (!(obj instanceof JwtClaims)) {
                return false;
            }
            JwtClaims jwtClaims = (JwtClaims) obj;
            String audience = this.audience;
            if (audience == null) {
                if (jwtClaims.getAudience() != null) {
                    return false;
                }
            } else if (!audience.equals(jwtClaims.getAudience())) {
                return false;
            }
            String issuer = this.issuer;
            if (issuer == null) {
                if (jwtClaims.getIssuer() != null) {
                    return false;
                }
            } else if (!issuer.equals(jwtClaims.getIssuer())) {
                return false;
            }
            String subject = this.subject;
            if (subject == null) {
                if (jwtClaims.getSubject() != null) {
                    return false;
                }
            } else if (!subject.equals(jwtClaims.getSubject())) {
                return false;
            }
            // Map.equals compares entries, so insertion order does not affect the result.
            if (!this.additionalClaims.equals(jwtClaims.getAdditionalClaims())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String audience = this.audience;
        // Starting from 1000003, each step XORs in a field's hash and multiplies by 1000003,
        // wrapping on int overflow; null strings add 0. E.g. with all three strings null the
        // result is 1000003 to the fourth power, wrapped to int, XOR the map's hash.
        int audienceHash = 1000003 ^ (audience == null ? 0 : audience.hashCode());
        int i = audienceHash * 1000003;
        String issuer = this.issuer;
        int issuerHash = (i ^ (issuer == null ? 0 : issuer.hashCode())) * 1000003;
        String subject = this.subject;
        int subjectHash = subject == null ? 0 : subject.hashCode();
        return ((issuerHash ^ subjectHash) * 1000003) ^ this.additionalClaims.hashCode();
    }

    @Override
    public final String toString() {
        // Null fields print as the text null.
        return "JwtClaims{audience=" + this.audience + ", issuer=" + this.issuer + ", subject=" + this.subject + ", additionalClaims=" + this.additionalClaims + "}";
    }
}
